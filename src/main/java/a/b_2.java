package a;

import h.B;

// HY SDK: holds the game callback handed to HYSdk.init.
public final class b_2 {
    private static final b_2 INSTANCE = new b_2();

    public B a;

    public static b_2 a() {
        return INSTANCE;
    }
}
