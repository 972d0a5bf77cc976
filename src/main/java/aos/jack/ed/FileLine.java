/*
 * FileLine is an editor node that holds a file path: the path in filename is its editable value,
 * and the tree shows it under the label lab. It has no per-field editors, yet static
 * initialization still registers an updater over the empty editor array with DesignEditor, under
 * the string getClassName() returns. setValue() stores the path and marks the node modified,
 * setValueQuietly() stores it without doing so, and in-place editing goes through EditorUtils.
 */
package aos.jack.ed;

import aos.gui.CanAutoEdit;
import aos.gui.DefaultMenuProvider;
import aos.gui.DefaultNode;
import aos.gui.EditableName;
import aos.gui.JacobFieldEditor;
import aos.gui.JacobObject;
import aos.gui.MainFrame;
import aos.gui.NodeInfo;
import aos.jack.dicts.BAPI_FileLine;

import java.awt.Color;
import java.awt.Font;

public class FileLine
   extends BAPI_FileLine
   implements EditableName, CanAutoEdit, NodeInfo, DefaultMenuProvider,
              JacobObject
{
   /**
    * Empty, so this node exposes no field editors; only the path itself is edited.
    */
   static JacobFieldEditor[] fieldEditors = new JacobFieldEditor[]
   {
   };

   static DesignEditor.JacobFieldUpdater fieldUpdater = new DesignEditor.JacobFieldUpdater(fieldEditors)
   {
      public void fieldChanged()
      {
      }
   };

   // Register the field updater under this class's editor name
   static
   {
      DesignEditor.fieldUpdaters.put("aos.jack.ed.FileLine", fieldUpdater);
   }


   // ---------- Constructors

   public FileLine()
   {
   }

   // ---------- Start value editing

   public String[] getChoices()
   {
      return null;
   }

   public boolean verifyValue(String value)
   {
      return true;
   }

   /**
    * Any string is stored, since verifyValue() accepts everything; the node is then marked
    * modified.
    */
   public boolean setValue(String value)
   {
      filename = value;
      setModified(true);

      return true;
   }

   /**
    * Stores the path without marking the node modified.
    */
   public void setValueQuietly(String value)
   {
      filename = value;
   }

   public String getValue()
   {
      return filename;
   }

   public int editorType()
   {
      return 1;
   }

   // ---------- End value editing

   // ---------- Start JacobObject implementation

   public JacobFieldEditor[] getFieldEditors()
   {
      return fieldEditors;
   }

   public boolean verifyField(int idx, Object val)
   {
      return true;
   }

   // ---------- End JacobObject implementation

   // ---------- Start EditableName implementation
   public String getClassNameForUI()
   {
      return "File Path";
   }

   public String getClassName()
   {
      return "aos.jack.ed.FileLine";
   }
   // ---------- End EditableName implementation

   //---------- Start NodeInfo implementation

   public String getLabel(boolean sel, boolean exp, boolean leaf)
   {
      return lab;
   }

   /**
    * An empty or null path yields null rather than "", so the tree gets no value text, whereas
    * getValue() with no arguments returns filename unchanged.
    */
   public String getValue(boolean sel, boolean exp, boolean leaf)
   {
      if (filename == null || filename.length() == 0)
      {
         return null;
      }
      
      return filename;
   }

   public String getOpened()
   {
      return "aos/ext/icons/minus02.gif";
   }

   public String getClosed()
   {
      // The same icon is used whether the node is opened or closed.
      return getOpened();
   }

   public Font getFont(boolean sel, boolean exp, boolean leaf)
   {
      return null;
   }

   public Color getFG(boolean sel, boolean exp, boolean leaf)
   {
      return null;
   }

   public Color getBG(boolean sel, boolean exp, boolean leaf)
   {
      return null;
   }

   public String getTip(boolean sel, boolean exp, boolean leaf)
   {
      return null;
   }

   public String getStatusIcon()
   {
      return EditorUtils.statusIcon(this);
   }
   //---------- End NodeInfo implementation

   //---------- Start CanAutoEdit implementation

   public void autoEdit(Object parent, DefaultNode node)
   {
      EditorUtils.editInPlace(parent, node);
   }
   //---------- End CanAutoEdit implementation

   //---------- Start DefaultMenuProvider implementation

   public void defaultAction(MainFrame frame, DefaultNode node)
   {
      EditorUtils.showMessage(frame, "This functionality is not implemented yet.");
   }

   //---------- End DefaultMenuProvider implementation

}
