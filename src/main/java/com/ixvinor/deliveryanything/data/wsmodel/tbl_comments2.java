package com.ixvinor.deliveryanything.data.wsmodel;

/**
 * A comment on a task job, sent as the comment parameter of postTaskComment. Its fields and wire
 * order are those of tbl_comments.
 */
public class tbl_comments2 extends tbl_comments {
}
