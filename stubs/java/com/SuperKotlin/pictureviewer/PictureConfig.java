// Stand-in for PictureViewer's PictureConfig (com.SuperKotlin.pictureviewer), which Maven Central
// does not serve: what ImagePagerActivity shows (picture addresses, first page, page number, the
// download button).
package com.SuperKotlin.pictureviewer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PictureConfig implements Serializable {

    ArrayList<String> list = new ArrayList<>();
    int position;
    boolean needDownload;
    boolean isShowNumber = true;

    public static class Builder {

        private final PictureConfig config = new PictureConfig();

        public Builder setListData(List<String> list) {
            config.list = new ArrayList<>(list);
            return this;
        }

        public Builder setPosition(int position) {
            config.position = position;
            return this;
        }

        public Builder needDownload(boolean needDownload) {
            config.needDownload = needDownload;
            return this;
        }

        public Builder setIsShowNumber(boolean isShowNumber) {
            config.isShowNumber = isShowNumber;
            return this;
        }

        public PictureConfig build() {
            return config;
        }
    }
}
