/*
 * Response listing replies, each with a numeric type, a time and content; the time stays the
 * server's string, and replyType is 0 when absent.
 */
package io.zalsaza.listener.net.bean;

import java.util.List;

public class MessageSendInfo extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int replyType;
        private String replyTime;
        private String replyContent;

        public int getReplyType() {
            return replyType;
        }

        public String getReplyTime() {
            return replyTime;
        }

        public String getReplyContent() {
            return replyContent;
        }
    }
}
