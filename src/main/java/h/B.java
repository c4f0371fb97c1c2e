package h;

// HY SDK: the game callback, a result code and its data.
public interface B {
    void callback(int i, Object obj);
}
