/*
 * Holds one page of comments: a total, plus rows that each carry an author name and photo, the
 * text, a time, a praise count, whether praise is set, and any quoted comments. Only praiseNum and
 * praise have setters, so a row's like state can change in place after reading; every other field
 * is read-only once filled.
 */
package io.zalsaza.listener.netapi.bean;

import java.util.List;

public class CommentInfo {
    private int total;
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private String commentId;
        private String memberName;
        private String memberPhoto;
        private String commentContent;
        private String commentTime;
        private int praiseNum;
        private boolean praise;
        /**
         * Each quoted entry holds only the quoted author's name and text; the list stays null when
         * never filled.
         */
        private List<QuoteContentBean> quoteContent;

        public String getCommentId() {
            return commentId;
        }

        public String getMemberName() {
            return memberName;
        }

        public String getMemberPhoto() {
            return memberPhoto;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public String getCommentTime() {
            return commentTime;
        }

        public int getPraiseNum() {
            return praiseNum;
        }

        /**
         * Used together with setPraise to change the like state of a row without building a new
         * one.
         */
        public void setPraiseNum(int praiseNum) {
            this.praiseNum = praiseNum;
        }

        public boolean isPraise() {
            return praise;
        }

        public void setPraise(boolean praise) {
            this.praise = praise;
        }

        public List<QuoteContentBean> getQuoteContent() {
            return quoteContent;
        }

        public static class QuoteContentBean {
            private String memberName;
            private String commentContent;

            public String getMemberName() {
                return memberName;
            }

            public String getCommentContent() {
                return commentContent;
            }
        }
    }
}
