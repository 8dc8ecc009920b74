/*
 * Joins the PrimarySource and SecondarySource contracts into one interface sharing type parameter
 * R.
 */
package app.core

import app.SecondarySource

interface DualSource<R> :
	PrimarySource<R>,
	SecondarySource<R>
