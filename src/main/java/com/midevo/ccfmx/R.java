package com.midevo.ccfmx;

public final class R {
    public static final class attr {
        public static final int centerView = 0x7f010001;
        public static final int contentView = 0x7f010000;
        public static final int leftDownView = 0x7f010002;
        public static final int rightUpView = 0x7f010003;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f040000;
        public static final int activity_vertical_margin = 0x7f040001;
    }
    public static final class drawable {
        public static final int adjust_mode = 0x7f020000;
        public static final int btn_back_gray = 0x7f020001;
        public static final int btn_back_press = 0x7f020002;
        public static final int btn_return = 0x7f020003;
        public static final int cache = 0x7f020004;
        public static final int close = 0x7f020005;
        public static final int close_press = 0x7f020006;
        public static final int custtexture = 0x7f020007;
        public static final int fill_mode = 0x7f020008;
        public static final int help = 0x7f020009;
        public static final int ic_launcher = 0x7f02000a;
        public static final int icon_car = 0x7f02000b;
        public static final int landscape = 0x7f02000c;
        public static final int loading_animation = 0x7f02000d;
        public static final int loading_image0 = 0x7f02000e;
        public static final int loading_image1 = 0x7f02000f;
        public static final int loading_image2 = 0x7f020010;
        public static final int loading_image3 = 0x7f020011;
        public static final int loading_image4 = 0x7f020012;
        public static final int loading_image5 = 0x7f020013;
        public static final int loading_image6 = 0x7f020014;
        public static final int loading_image7 = 0x7f020015;
        public static final int main_bkg = 0x7f020016;
        public static final int play = 0x7f020017;
        public static final int play_pause = 0x7f020018;
        public static final int play_seekbar_icon = 0x7f020019;
        public static final int play_start = 0x7f02001a;
        public static final int portrait = 0x7f02001b;
        public static final int quick = 0x7f02001c;
    }
    public static final class id {
        public static final int activity_idcard = 0x7f070000;
        public static final int activity_main = 0x7f07000b;
        public static final int album_button = 0x7f070032;
        public static final int bankcard_button = 0x7f070011;
        public static final int bottom_mask = 0x7f070020;
        public static final int btnCache = 0x7f070044;
        public static final int btnHWDecode = 0x7f070041;
        public static final int btnHelp = 0x7f070045;
        public static final int btnOrientation = 0x7f070042;
        public static final int btnPlay = 0x7f07003f;
        public static final int btnRenderMode = 0x7f070043;
        public static final int btnStop = 0x7f070040;
        public static final int button1 = 0x7f070009;
        public static final int button2 = 0x7f07000a;
        public static final int camera_view = 0x7f070031;
        public static final int cancel_button = 0x7f07002a;
        public static final int capture_containter = 0x7f070015;
        public static final int capture_crop_layout = 0x7f07001e;
        public static final int capture_preview = 0x7f070016;
        public static final int capture_scan_line = 0x7f07001f;
        public static final int confirm_button = 0x7f07002b;
        public static final int confirm_result_container = 0x7f070028;
        public static final int crop_container = 0x7f070027;
        public static final int crop_mask_view = 0x7f070030;
        public static final int crop_view = 0x7f07002e;
        public static final int crop_view_container = 0x7f07002c;
        public static final int decode_file = 0x7f07001a;
        public static final int display_image_view = 0x7f070029;
        public static final int driving_license_button = 0x7f070012;
        public static final int duration = 0x7f07003d;
        public static final int gallery_button_back = 0x7f070002;
        public static final int gallery_button_front = 0x7f070001;
        public static final int general_basic_button = 0x7f07000c;
        public static final int general_button = 0x7f07000d;
        public static final int general_enhance_button = 0x7f07000e;
        public static final int general_webimage_button = 0x7f07000f;
        public static final int id_card_back_button = 0x7f070005;
        public static final int id_card_back_button_native = 0x7f070006;
        public static final int id_card_front_button = 0x7f070003;
        public static final int id_card_front_button_native = 0x7f070004;
        public static final int idcard_button = 0x7f070010;
        public static final int imageView1 = 0x7f070008;
        public static final int info_text_view = 0x7f070007;
        public static final int iv_title_back = 0x7f070018;
        public static final int layout_scan_tips = 0x7f07001b;
        public static final int left_mask = 0x7f070021;
        public static final int license_plate_button = 0x7f070014;
        public static final int light_button = 0x7f070034;
        public static final int loadingImageView = 0x7f070046;
        public static final int map = 0x7f070025;
        public static final int overlay_view = 0x7f07002f;
        public static final int play_pannel = 0x7f07003e;
        public static final int play_progress = 0x7f07003a;
        public static final int play_start = 0x7f07003b;
        public static final int playerHeaderView = 0x7f070038;
        public static final int right_mask = 0x7f070022;
        public static final int rl_title = 0x7f070017;
        public static final int root = 0x7f070035;
        public static final int rotate_button = 0x7f07002d;
        public static final int sanguangdent_Img = 0x7f070023;
        public static final int scan_tips = 0x7f07001c;
        public static final int seekbar = 0x7f07003c;
        public static final int shoudian_Tv = 0x7f070024;
        public static final int take_photo_button = 0x7f070033;
        public static final int take_picture_container = 0x7f070026;
        public static final int testSurfaceView = 0x7f070039;
        public static final int top_mask = 0x7f07001d;
        public static final int tv_title_text = 0x7f070019;
        public static final int vehicle_license_button = 0x7f070013;
        public static final int video_frame = 0x7f070036;
        public static final int video_view = 0x7f070037;
    }
    public static final class layout {
        public static final int activity_idcard = 0x7f030000;
        public static final int activity_main = 0x7f030001;
        public static final int activity_main_baiduocr = 0x7f030002;
        public static final int activity_scanner_do = 0x7f030003;
        public static final int amap_basicmap = 0x7f030004;
        public static final int bd_ocr_activity_camera = 0x7f030005;
        public static final int bd_ocr_confirm_result = 0x7f030006;
        public static final int bd_ocr_crop = 0x7f030007;
        public static final int bd_ocr_take_picture = 0x7f030008;
        public static final int cctxplayviewcontroller = 0x7f030009;
    }
    public static final class string {
        public static final int action_settings = 0x7f050002;
        public static final int app_name = 0x7f050000;
        public static final int hello_world = 0x7f050001;
    }
    public static final class style {
        public static final int AppBaseTheme = 0x7f060000;
        public static final int AppTheme = 0x7f060001;
    }
    public static final class styleable {
        public static final int[] OCRCameraLayout = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003
        };
        public static final int OCRCameraLayout_centerView = 1;
        public static final int OCRCameraLayout_contentView = 0;
        public static final int OCRCameraLayout_leftDownView = 2;
        public static final int OCRCameraLayout_rightUpView = 3;
    }
}
