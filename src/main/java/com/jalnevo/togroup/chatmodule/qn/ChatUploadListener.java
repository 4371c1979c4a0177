/*
 * Callbacks for one chat message's media upload: progress with a percentage, success with the
 * person and message, and failure.
 */
package com.jalnevo.togroup.chatmodule.qn;

import com.jalnevo.togroup.chatmodule.bean.BeanChat;
import com.jalnevo.togroup.chatmodule.bean.BeanPerson;

public interface ChatUploadListener {
    public void upload(BeanChat beanChat,int progress);
    public void success(BeanPerson person, BeanChat beanChat);
    public void fail(BeanChat beanChat);
}
