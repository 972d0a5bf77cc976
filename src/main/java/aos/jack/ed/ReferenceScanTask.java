package aos.jack.ed;

import aos.jack.dicts.BAPI_Filename;
import aos.jack.dicts.BAPI_ProjectInfo;

/**
 * Walks the references of filename and passes each one to resolveRef with owner, filename,
 * projectInfo and true.
 */
class ReferenceScanTask
    implements Runnable
{
	ReferenceScanTask(BAPI_Filename filename, Project owner, BAPI_ProjectInfo projectInfo)
	{
		this.filename = filename;
		this.owner = owner;
		this.projectInfo = projectInfo;
	}

	public void run()
	{
		// for all refs
		EditorUtils.walkRefs(
		    filename,
		    new EditorUtils.CodeForRef()
		    {
			    public void forRef(FileRef ref, Object obj)
			    {
				    // References without a filename are skipped, and obj is ignored.
				    if (ref.filename != null)
				    {
					    EditorUtils.resolveRef(
					        EditorUtils.userDialogs,
					        ref,
					        owner,
					        filename,
					        projectInfo,
					        true);
				    }
			    }
		    }
		);
	}

	final private BAPI_Filename filename;
	final private Project owner;
	final private BAPI_ProjectInfo projectInfo;
}
