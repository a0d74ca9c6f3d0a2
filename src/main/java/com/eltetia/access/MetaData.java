package com.eltetia.access;

import java.io.Serializable;

/**
 *	A <code>MetaData</code> object contains the meta data information about
 *	a query.
 *	<UL>
 *		<LI>Columns by which the table should be ordered.</LI>
 *			Not used by the facade, to be set by derived class
 *	</UL>
 */
public abstract class MetaData  implements Serializable{

	/**
	 * Declared explicitly so serialized forms of subclasses stay compatible while this class keeps
	 * no instance state of its own.
	 */
	protected static final long serialVersionUID = 5776170088610386666L;

	/**
	 *	Get the order by string that the <code>JDBCConnection</code> object
	 *	will use while populating the table/view
	 *	@return the string that gives a list of columns by which the table
	 *			should be ordered for retrieval.
	 *			if it is null, the table/view will not be ordered
	 */
	public abstract String getOrderBy();
}
