/*
 * Adds no fields or methods; it has RecordBean's shape under its own type name.
 */
package com.ixnerix.model.entity.mine;

import com.ixnerix.model.entity.RecordBean;

public class CardDetailBean extends RecordBean {
}
