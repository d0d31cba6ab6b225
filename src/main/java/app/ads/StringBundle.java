/*
 * Serializable holder of a public string array, no other state.
 */
package app.ads;

import java.io.Serializable;

public class StringBundle implements Serializable {
    public String[] values;
}
