/*
 * A final, serializable, memberless subclass of CompatBase; loading it runs CompatBase's static
 * initializer.
 */
package random;

public final class SerialCompat extends random.CompatBase implements java.io.Serializable {}
