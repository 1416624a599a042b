package unnamed;

import java.io.Serializable;

/**
 * Used internally to represent null values for keys in hash tables.
 */
final class Sentinel implements Serializable {
}
