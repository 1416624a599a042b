/*
 * Settings control whose refresh reloads its shown state from storage.
 */
package unnamed;

interface Preference {
    void refresh();
}
