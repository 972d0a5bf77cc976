package bluej.utility;

import java.util.StringTokenizer;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 A label is a text component which shows one line of text. This class has a fixed number
 of labels, which will be displayed above each other.
  
  This component is rather simple: it can only handle one text font

 */
public class FixedMultiLineLabel extends JPanel
{
    JLabel[] labels;

    int lineCount;

    public FixedMultiLineLabel(int lines)
    {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        // A negative count is clamped to zero, leaving no labels.
        lineCount = (lines < 0) ? 0 : lines;

        labels = new JLabel[lineCount];
        for (int i=0; i<lineCount; i++) {
            // each label starts out holding a single space
            labels[i] = new JLabel(" ");
            add(labels[i]);
        }
    }

    public void setText(String text)
    {
        // Null is treated as empty text. Both \n and \r split lines, so "\r\n" is one break and
        // blank lines are dropped.
        StringTokenizer st = new StringTokenizer(text == null ? "" : text, "\n\r");
        for(int i = 0; i<lineCount; i++) {
            // Labels past the last text line are reset to a space. Text lines beyond lineCount are
            // ignored.
            String line = st.hasMoreTokens() ? st.nextToken() : " ";
            labels[i].setText(line);
        }
    }
}
