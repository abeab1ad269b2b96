/*
 * Lists three constants, Singleton, Factory and Scoped, with no fields or behaviour.
 */
package di;

public enum c_2 {
    Singleton,
    Factory,
    Scoped,
}
