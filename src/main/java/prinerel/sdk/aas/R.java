package prinerel.sdk.aas;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int black = 0x7f060052;
        public static final int purple_500 = 0x7f0602b9;
        public static final int purple_700 = 0x7f0602ba;
        public static final int teal_200 = 0x7f0602e1;
        public static final int teal_700 = 0x7f0602e2;
        public static final int trans_gray = 0x7f0602ea;
        public static final int white = 0x7f060312;

        private color() {
        }
    }

    public static final class dimen {
        public static final int fab_margin = 0x7f0700f1;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int aas_rounded_corner = 0x7f080015;
        public static final int icon_adchoices = 0x7f0801ec;
        public static final int icon_close = 0x7f0801ef;
        public static final int icon_empty = 0x7f0801f0;
        public static final int icon_skip = 0x7f0801f1;
        public static final int icon_soundoff = 0x7f0801f2;
        public static final int icon_soundon = 0x7f0801f3;

        private drawable() {
        }
    }

    public static final class id {
        public static final int aas_close_button = 0x7f0a0024;
        public static final int aas_cta_button = 0x7f0a0025;
        public static final int aas_privacy_button = 0x7f0a0026;
        public static final int aas_remaining_time = 0x7f0a0027;
        public static final int aas_skip_button = 0x7f0a0028;
        public static final int aas_sound_icon = 0x7f0a0029;
        public static final int aas_webview_container = 0x7f0a002a;

        private id() {
        }
    }

    public static final class layout {
        public static final int webview_container_layout = 0x7f0d0197;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 0x7f1200b7;
        public static final int first_fragment_label = 0x7f1201ad;
        public static final int hello_first_fragment = 0x7f1201d2;
        public static final int hello_second_fragment = 0x7f1201d3;
        public static final int next = 0x7f120278;
        public static final int previous = 0x7f1202e0;
        public static final int second_fragment_label = 0x7f120341;
        public static final int title_activity_main = 0x7f120387;

        private string() {
        }
    }
}
