/*
 * Stand-in for RxEasyHttp's PostRequest (library not served here).
 */
package com.zhouyou.http.request;

public class PostRequest extends BaseBodyRequest<PostRequest> {

    public PostRequest(String url) {
        super(url);
    }
}
