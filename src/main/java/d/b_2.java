package d;

// HY SDK: result of a silent (saved-token) login.
public interface b_2 {
    void onFailure(String str);

    void onSuccess();
}
