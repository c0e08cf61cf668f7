/*
 * Abstract class with no fields or methods, so it cannot be instantiated directly and adds no
 * behaviour.
 */
package app.avs;

public abstract class AvsBase {
}
