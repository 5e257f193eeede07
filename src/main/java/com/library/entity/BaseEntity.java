/*
 * Empty Serializable base class that pins serialVersionUID at 1 for serialized forms.
 */
package com.library.entity;

import java.io.Serializable;

public class BaseEntity implements Serializable {
	private static final long serialVersionUID = 1L;

}
