/*
 * Abstract subtype of BaseComponent that declares nothing beyond what it inherits.
 */
package garteto;

public abstract class AbstractComponent extends BaseComponent {
}
