package com.bailongma.ajx3;

import unnamed.Page;

/**
 * A page that shows an AJX view; its "url" is the AJX path and its "jsData" the data handed to it.
 */
public class Ajx3Page extends Page {
}
