/*
 * Empty model for the home tab's contract; it adds nothing to BaseModel.
 */
package com.cyvimex.yangxi.ui.main.model;

import com.cyvimex.yangxi.ui.main.contract.IndexContract;

public class IndexModel implements IndexContract.Model {
}
