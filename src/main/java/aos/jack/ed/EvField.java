/*
 * EvField is an editor node for one event field. Its name is the node's editable value, and its
 * type is chosen through a single ":type" field editor. Static initialization builds the shared
 * editor array, wraps it in a field updater, and registers that updater with DesignEditor under
 * the same string that getClassName() returns, so the registration exists once the class is
 * loaded. The tree shows the field as its type followed by a colon, with the name as the value,
 * and in-place editing goes through EditorUtils.
 */
package aos.jack.ed;

import aos.gui.CanAutoEdit;
import aos.gui.DefaultMenuProvider;
import aos.gui.DefaultNode;
import aos.gui.Draggable;
import aos.gui.EditableName;
import aos.gui.JacobFieldEditor;
import aos.gui.JacobObject;
import aos.gui.MainFrame;
import aos.gui.NodeInfo;
import aos.gui.StringFieldEditor;
import aos.gui.TreeAutoDrop;
import aos.jack.dicts.BAPI_EventField;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

public class EvField
   extends BAPI_EventField
   implements Draggable, EditableName, CanAutoEdit, NodeInfo,
              TreeAutoDrop, DefaultMenuProvider, JacobObject
{
   // Type choices offered by the ":type" field editor
   public static final String[] TYPE_NAMES =
   {
      "String", "Object", "long", "double", "boolean", "int",
      "float", "short", "char", "byte"
   };

   /**
    * Shared by every EvField and returned by getFieldEditors(); the editor's choice list is
    * TYPE_NAMES.
    */
   static JacobFieldEditor[] fieldEditors = new JacobFieldEditor[]
   {
      new StringFieldEditor(":type", streamer, null, TYPE_NAMES,
                            2)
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
      // The key is the same string that getClassName() returns.
      DesignEditor.fieldUpdaters.put("aos.jack.ed.EvField", fieldUpdater);
   }


   // ---------- Constructors

   public EvField()
   {
   }

   // ---------- Start JacobObject implementation

   public String getFieldName()
   {
      return name;
   }

   public JacobFieldEditor[] getFieldEditors()
   {
      return fieldEditors;
   }

   /**
    * Accepts every value for every field index, so no field edit is rejected here.
    */
   public boolean verifyField(int idx, Object val)
   {
      return true;
   }
   //---------- End JacobObject implementation

   //---------- Start Draggable implementation
   public boolean isDraggable(int idx, Object val, Component comp, int x, int y, int modfiers)
   {
      return true;
   }
   //---------- End Draggable implementation

   // ---------- Start value editing

   public String[] getChoices()
   {
      return null;
   }

   public boolean verifyValue(String value)
   {
      return true;
   }

   public String getValue()
   {
      return name;
   }

   /**
    * Renames the field and marks it modified; verifyValue() accepts any string, so any value,
    * including an empty one, is stored.
    */
   public boolean setValue(String value)
   {
      name = value;
      setModified(true);

      return true;
   }

   /**
    * Does the same assignment as setValue() but leaves the modified flag untouched.
    */
   public void setValueQuietly(String value)
   {
      name = value;
   }

   public int editorType()
   {
      return 1;
   }

   // ---------- End value editing

   //---------- Start EditableName implementation
   public String getClassNameForUI()
   {
      return "Field";
   }

   public String getClassName()
   {
      return "aos.jack.ed.EvField";
   }
   //---------- End EditableName implementation

   //---------- Start NodeInfo implementation

   public String getLabel(boolean sel, boolean exp, boolean leaf)
   {
      // For a field of type "int" the label is "int:", shown next to the name that the other
      // getValue returns.
      return type + ":";
   }

   public String getValue(boolean sel, boolean exp, boolean leaf)
   {
      return name;
   }

   public String getOpened()
   {
      return "aos/ext/icons/EvField.gif";
   }

   public String getClosed()
   {
      // Opened and closed nodes share one icon.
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
