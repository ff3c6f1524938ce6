/*
 * Flat response bean where isOut is a string and object has no declared type.
 */
package io.zalsaza.listener.net.bean;

public class InforClientInfo1 extends BaseResponse{
   public String isOut;
   public String linkType;
   public String photo;
   public Object object;
   public String infoContent;
}
