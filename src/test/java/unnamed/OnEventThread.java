package unnamed;

import java.awt.EventQueue;
import java.awt.SecondaryLoop;
import java.awt.Toolkit;
import java.awt.Window;
import java.lang.reflect.Method;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.extension.ExtensionContext;
import org.junit.jupiter.api.extension.InvocationInterceptor;
import org.junit.jupiter.api.extension.ReflectiveInvocationContext;

/**
 * Runs a window test's set-up, test and tear-down on the event thread, where Swing runs the program:
 * changing a shown window from another thread can deadlock with the event thread's layout.
 */
public class OnEventThread implements InvocationInterceptor {

	@Override
	public void interceptBeforeEachMethod(Invocation<Void> invocation, ReflectiveInvocationContext<Method> context,
			ExtensionContext extensionContext) throws Throwable {
		run(invocation);
	}

	@Override
	public void interceptTestMethod(Invocation<Void> invocation, ReflectiveInvocationContext<Method> context,
			ExtensionContext extensionContext) throws Throwable {
		run(invocation);
	}

	@Override
	public void interceptAfterEachMethod(Invocation<Void> invocation, ReflectiveInvocationContext<Method> context,
			ExtensionContext extensionContext) throws Throwable {
		run(invocation);
	}

	private static void run(Invocation<Void> invocation) throws Throwable {
		if (EventQueue.isDispatchThread()) {
			invocation.proceed();
			return;
		}
		Throwable[] failure = new Throwable[1];
		EventQueue.invokeAndWait(() -> {
			try {
				invocation.proceed();
			} catch (Throwable t) {
				failure[0] = t;
			}
		});
		if (failure[0] != null)
			throw failure[0];
	}

	/** Lets the event thread handle all that is queued so far, from the event thread too. */
	public static void flush() {
		SecondaryLoop loop = Toolkit.getDefaultToolkit().getSystemEventQueue().createSecondaryLoop();
		EventQueue.invokeLater(loop::exit);
		loop.enter();
	}

	/** Runs the call, closing each message box that it shows; returns whether one came. */
	public static boolean answeringMessages(Runnable call) throws InterruptedException {
		boolean[] shown = new boolean[1];
		Thread closer = new Thread(() -> {
			while (true) {
				for (Window w : Window.getWindows())
					if (w instanceof JDialog && w.isShowing()
							&& ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
						shown[0] = true;
						EventQueue.invokeLater(w::dispose);
					}
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					return;
				}
			}
		});
		closer.start();
		try {
			call.run();
		} finally {
			closer.interrupt();
			closer.join();
		}
		return shown[0];
	}
}
