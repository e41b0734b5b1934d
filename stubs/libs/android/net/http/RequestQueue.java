// Stand-in for the Android framework's hidden android.net.http.RequestQueue (gone since Android 6): only the type is used.
package android.net.http;

public class RequestQueue {
}
