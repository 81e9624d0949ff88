package com.libaml.android.view.chip;

/**
 * automatically generated file. DO NOT MODIFY
 */
public final class R {
    private R() {
    }

    public static final class styleable {
        private styleable() {}

        public static final int[] chip_layout =  {
                0x7f030072, 0x7f030074, 0x7f03007c, 0x7f03007e,
                0x7f03007f, 0x7f030080, 0x7f030081, 0x7f030082,
                0x7f03008b, 0x7f03008c, 0x7f03008d, 0x7f03008e,
                0x7f03008f, 0x7f0300c3, 0x7f03010a, 0x7f03010d,
                0x7f030138, 0x7f030233, 0x7f030237, 0x7f03028e,
                0x7f030291
        };

        public static final int[] chipLayout = {
                0x010100af
        };
        public static final int chipLayout_android_gravity = 0;
        public static final int[] chipLayout_Layout = {
                0x010100b3
        };
        public static final int chipLayout_Layout_android_layout_gravity = 0;
        public static final int chip_layout_chipColor_ = 0;
        public static final int chip_layout_chipDrawable_ = 1;
        public static final int chip_layout_chipLayoutDrawable_ = 2;

        public static final int chip_layout_chipPaddingBottom_ = 3;
        public static final int chip_layout_chipPaddingLeft_ = 4;
        public static final int chip_layout_chipPaddingRight_ = 5;
        public static final int chip_layout_chipPaddingTop_ = 6;
        public static final int chip_layout_chipPadding_ = 7;

        public static final int chip_layout_chipTextPaddingBottom_ = 8;
        public static final int chip_layout_chipTextPaddingLeft_ = 9;
        public static final int chip_layout_chipTextPaddingRight_ = 10;
        public static final int chip_layout_chipTextPaddingTop_ = 11;
        public static final int chip_layout_chipTextPadding_ = 12;


        public static final int chip_layout_deleteIcon_ = 13;
        public static final int chip_layout_hintColor_ = 14;
        public static final int chip_layout_hint_ = 15;
        public static final int chip_layout_labelPosition_ = 16;
        public static final int chip_layout_showDeleteButton_ = 17;
        public static final int chip_layout_showText_ = 18;
        public static final int chip_layout_textColor_ = 19;
        public static final int chip_layout_textSize_ = 20;

    }

    public static final class string {
        private string() {}
        public static final int app_name = 0x7f0e0028;
    }

    public static final class id {
        private id() {}
        public static final int left = 0x7f0800d3;
        public static final int right = 0x7f080190;
    }

    public static final class attr {
        private attr() {}
        public static final int chipColor_ = 0x7f030072;
        public static final int chipDrawable_ = 0x7f030074;
        public static final int chipLayoutDrawable_ = 0x7f03007c;
        public static final int chipPaddingBottom_ = 0x7f03007e;
        public static final int chipPaddingLeft_ = 0x7f03007f;
        public static final int chipPaddingRight_ = 0x7f030080;
        public static final int chipPaddingTop_ = 0x7f030081;
        public static final int chipPadding_ = 0x7f030082;
        public static final int chipTextPaddingBottom_ = 0x7f03008b;
        public static final int chipTextPaddingLeft_ = 0x7f03008c;
        public static final int chipTextPaddingRight_ = 0x7f03008d;
        public static final int chipTextPaddingTop_ = 0x7f03008e;
        public static final int chipTextPadding_ = 0x7f03008f;
        public static final int deleteIcon_ = 0x7f0300c3;
        public static final int hintColor_ = 0x7f03010a;
        public static final int hint_ = 0x7f03010d;
        public static final int labelPosition_ = 0x7f030138;
        public static final int showDeleteButton_ = 0x7f030233;
        public static final int showText_ = 0x7f030237;
        public static final int textColor_ = 0x7f03028e;
        public static final int textSize_ = 0x7f030291;
    }
}
