package com.midatec.pujia8interface.pay;

/**
 * A result callback: it receives the code of a pay or reward event.
 */
public interface Pujia8Fun {
    /**
     * Called with the event's code, for example PUJIA8SUCCESS for a rewarded video.
     */
    void fun(String code);
}
