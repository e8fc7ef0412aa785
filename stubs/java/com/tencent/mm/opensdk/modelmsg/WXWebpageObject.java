/* Stand-in for the WeChat OpenSDK (not served): a web page link to share. */
package com.tencent.mm.opensdk.modelmsg;

public class WXWebpageObject {
    public String webpageUrl;
}
