/*
 * Gives an item a string UID, which list diffing uses to decide whether two items are the same.
 */
package cn.ixsario.confucianschool.model;

public interface Identifiable {
    String getUID();
}
