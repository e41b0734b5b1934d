// Stand-in for the app's backend: one endpoint's work.
package standin.server;

/** Answers one path; registered in {@link Routes#table()}. */
public interface Handler {
    void handle(Call call) throws Exception;
}
