/*
 * Stand-in for the zbar QR scanner library (cn.bertsir.zbar, not served by Maven): the scanner
 * screen's settings, built with QrConfig.Builder. This stand-in has no scanner screen, so the
 * settings are accepted and not used.
 */
package cn.bertsir.zbar;

public class QrConfig {

    private QrConfig() {
    }

    public static class Builder {

        public Builder setDesText(String text) {
            return this;
        }

        public Builder setTitleText(String text) {
            return this;
        }

        public Builder setBtTitleListener(android.view.View.OnClickListener listener) {
            return this;
        }

        public Builder setShowDes(boolean show) {
            return this;
        }

        public Builder setShowTitle(boolean show) {
            return this;
        }

        public Builder setShowLight(boolean show) {
            return this;
        }

        public Builder setShowAlbum(boolean show) {
            return this;
        }

        public Builder setCornerColor(int color) {
            return this;
        }

        public Builder setLineColor(int color) {
            return this;
        }

        public Builder setLineSpeed(int speed) {
            return this;
        }

        public Builder setScanType(int type) {
            return this;
        }

        public Builder setScanViewType(int type) {
            return this;
        }

        public Builder setCustombarcodeformat(int format) {
            return this;
        }

        public Builder setPlaySound(boolean play) {
            return this;
        }

        public Builder setIsOnlyCenter(boolean onlyCenter) {
            return this;
        }

        public Builder setTitleBackgroudColor(int color) {
            return this;
        }

        public Builder setTitleTextColor(int color) {
            return this;
        }

        public Builder setCornerWidth(int width) {
            return this;
        }

        public QrConfig create() {
            return new QrConfig();
        }
    }
}
