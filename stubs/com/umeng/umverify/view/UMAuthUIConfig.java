// Stand-in for the Umeng one-click login SDK: the login page's settings, here its privacy links.
package com.umeng.umverify.view;

public class UMAuthUIConfig {
    private final String[] privacyOne;
    private final String[] privacyTwo;

    private UMAuthUIConfig(Builder builder) {
        privacyOne = builder.privacyOne;
        privacyTwo = builder.privacyTwo;
    }

    public static class Builder {
        private String[] privacyOne;
        private String[] privacyTwo;

        public Builder setAppPrivacyOne(String name, String url) {
            privacyOne = new String[] {name, url};
            return this;
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            privacyTwo = new String[] {name, url};
            return this;
        }

        public UMAuthUIConfig create() {
            return new UMAuthUIConfig(this);
        }
    }
}
