/*
 * Stand-in for the editor's FileRef: a reference to a design file, as the editor holds it.
 */
package aos.jack.ed;

import aos.jack.dicts.BAPI_FileRef;

public class FileRef extends BAPI_FileRef
{
}
