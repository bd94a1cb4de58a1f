package app.web.client;

public interface ObjectCallback {
    void call(Object result);
}
