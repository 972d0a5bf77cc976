package aos.swing.util;

import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.io.OutputStream;

/**
 * An export driver that renders its root component into an image, one page at a time.
 * Subclasses say where a finished page goes (endPage) and how a driver is made (create).
 */
public abstract class RasterExporter implements ExportDriver {

	/** The component that is exported. */
	protected Component root;

	/** The image that the current page is rendered into; made by start(). */
	protected BufferedImage bufferedImage;

	protected PageFormat pageFormat = new PageFormat();

	public void init(String options[]) {
	}

	public boolean isValid() {
		return root != null;
	}

	public ExportDriver create(Component root, String options[]) {
		ExportDriver driver = create(root, (OutputStream) null);
		driver.init(options);
		return driver;
	}

	/**
	 * Makes an image of the root's size.
	 */
	public void start() {
		bufferedImage = new BufferedImage(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
			BufferedImage.TYPE_INT_ARGB);
	}

	public void end() {
	}

	/**
	 * Renders the root into the image and gives the image's graphics for further painting.
	 */
	public Graphics2D startPage() {
		Graphics2D g2d = bufferedImage.createGraphics();
		root.printAll(g2d);
		return g2d;
	}

	public PageFormat getPageFormat() {
		return pageFormat;
	}

	public void setPageFormat(PageFormat pageFormat) {
		this.pageFormat = pageFormat;
	}
}
