/*
 * Contract for export back ends. create builds a driver for a root component and a stream or
 * option strings, while start/end bracket an export and startPage/endPage bracket each page's
 * Graphics2D.
 */
package aos.swing.util;

import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.io.OutputStream;

public interface ExportDriver {
	
	public void init(String options[]);
	
	public boolean isValid();
	
	public ExportDriver create(Component root, OutputStream out);
	
	public ExportDriver create(Component root, String options[]);
	
	public void start();
	
	public void end();
	
	public Graphics2D startPage();
	
	public void endPage(Graphics2D g2d);
	
	public PageFormat getPageFormat();
    
    public void setPageFormat(PageFormat pageFormat);

}
