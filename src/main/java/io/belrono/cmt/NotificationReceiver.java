/*
 * Callback contract for forwarded push payloads and messaging tokens.
 */
package io.belrono.cmt;

public interface NotificationReceiver
{
    public void onNotification(String data);
    public void onToken(String token);
}
