/*
 * Serializable data holder for four strings: id, bank, card and is_default. Because every field is
 * a String, the whole object can be serialized, for example into a Bundle.
 */
package com.ixnerix.model.entity.mine;

import java.io.Serializable;

public class BankCardBean implements Serializable {
    /**
     * is_default is kept as text, so callers compare its string value rather than a boolean.
     */
    private String id, bank, card, is_default;
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getBank() { return bank; }
    public void setBank(String bank) { this.bank = bank; }
    public String getCard() { return card; }
    public void setCard(String card) { this.card = card; }
    public String getIs_default() { return is_default; }
    public void setIs_default(String is_default) { this.is_default = is_default; }
}
