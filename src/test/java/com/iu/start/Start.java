package com.iu.start;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.junit.runner.Result;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command: runs the app with the backend replacement and reads steps from standard
 * input, one a line, printing the screen after each:
 *   type <view> <text> | click <view> | longclick <view> | pull <list> | scroll <list> | picture |
 *   push <extras json> | notification | back | wait | quit
 * where <view> is a view's id name or its text.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	public static void main(String[] args) {
		Result result = new JUnitCore().run(Start.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void session() throws IOException {
		AppDriver driver = new AppDriver().launch();
		show(driver);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null) {
			String[] step = line.trim().split(" ", 3);
			try {
				switch (step[0]) {
				case "type": driver.type(step[1], step.length > 2 ? step[2] : ""); break;
				case "click": driver.click(line.trim().substring(6)); break;
				case "longclick": driver.longClick(line.trim().substring(10)); break;
				case "pull": driver.pull(step[1]); break;
				case "scroll": driver.scrollToEnd(step[1]); break;
				case "picture": driver.answerWithPicture(); break;
				case "push": driver.push(line.trim().substring(5)); break;
				case "notification": driver.openNotification(); break;
				case "back": driver.back(); break;
				case "wait": driver.settle(3000); break;
				case "quit": driver.stop(); return;
				case "": continue;
				default: System.out.println("? steps: type <view> <text> | click <view> | longclick <view> | pull <list> | scroll <list> | picture | push <extras json> | notification | back | wait | quit"); continue;
				}
			} catch (RuntimeException e) {
				System.out.println("! " + e.getMessage());
			}
			System.out.println("> " + line.trim());
			show(driver);
		}
		driver.stop();
	}

	private static void show(AppDriver driver) {
		String toast = driver.newToast();
		if (toast != null) {
			System.out.println("Toast: " + toast);
		}
		System.out.print(driver.describe());
		System.out.flush();
	}
}
