/*
 * Stand-in for the Toutiao ad SDK (com.bytedance.sdk.openadsdk), which no registry here serves.
 * An ad request. Only the code id and user id are kept; the stand-in's ads have one size.
 */
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    private String codeId;
    private String userID;

    public String getCodeId() {
        return codeId;
    }

    public String getUserID() {
        return userID;
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        /**
         * The size is ignored here, unlike the SDK, which keeps it.
         */
        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            return this;
        }

        public Builder setUserID(String userID) {
            slot.userID = userID;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
