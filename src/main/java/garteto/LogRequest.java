package garteto;

/**
 * A batch of log events sent in one request; {@link AutoLogRequest} holds its values.
 */
public abstract class LogRequest {
}
