package com.xw.repo;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int x_clearDrawable = 2130903668;
        public static final int x_disableClear = 2130903669;
        public static final int x_disableEmoji = 2130903670;
        public static final int x_hidePwdDrawable = 2130903672;
        public static final int x_pattern = 2130903673;
        public static final int x_separator = 2130903674;
        public static final int x_showPwdDrawable = 2130903675;
        public static final int x_togglePwdDrawableEnable = 2130903676;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int x_et_svg_ic_clear_24dp = 2131165475;
        public static final int x_et_svg_ic_hide_password_24dp = 2131165476;
        public static final int x_et_svg_ic_show_password_24dp = 2131165477;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] XEditText = {2130903668, 2130903669, 2130903670, 2130903672, 2130903673, 2130903674, 2130903675, 2130903676};
        public static final int XEditText_x_clearDrawable = 0;
        public static final int XEditText_x_disableClear = 1;
        public static final int XEditText_x_disableEmoji = 2;
        public static final int XEditText_x_hidePwdDrawable = 3;
        public static final int XEditText_x_pattern = 4;
        public static final int XEditText_x_separator = 5;
        public static final int XEditText_x_showPwdDrawable = 6;
        public static final int XEditText_x_togglePwdDrawableEnable = 7;
    }
}
