package app.ads;

public interface ResultCallback {
    public void CallBack(Object result);
}
