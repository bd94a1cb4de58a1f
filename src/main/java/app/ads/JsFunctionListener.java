/*
 * Callback contract with one method that receives a string tag from its caller.
 */
package app.ads;

public interface JsFunctionListener {
    public void onJsFunctionCalled(String tag);
}
