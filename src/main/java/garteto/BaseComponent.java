package garteto;

/**
 * The base of {@link AbstractComponent}.
 */
public abstract class BaseComponent {
}
