package com.ixvinor.deliveryanything.data.wsmodel;

/**
 * A bid on a task job, sent as the bid parameter of postTaskBid. Its fields and wire order are
 * those of tbl_bid.
 */
public class tbl_bid2 extends tbl_bid {
}
