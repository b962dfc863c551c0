/*
 * Declares no members, so it behaves exactly as displaytag's TableDecorator.
 */
package com.d3.bi.webcommon.tags;

import org.displaytag.decorator.TableDecorator;

public class EmptyDecoarator extends TableDecorator {
	
}
