/*
 * Package-private contract for writing text, boolean or int values into a target object.
 */
package unnamed;

interface ValueSetter {
    void setTextValue(Object target, CharSequence value);
    void setBooleanValue(Object target, boolean value);
    void setIntValue(Object target, int value);
}
