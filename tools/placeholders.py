#!/usr/bin/env python3
"""Writes the placeholder art in src/main/res/drawable (no real art is drawn or fetched).

Each image is one plain solid shape made with ImageMagick (Debian's /usr/bin/convert), sized in dp
(res/drawable is mdpi: one pixel is one dp): icons 20-48 dp, device frames as large as the grid the
data page lays over them. Selected/on forms (*_gn, *_gy_2, ...) are green and unselected/off forms
grey; other icons get a colour of their own from their name. Image-only buttons carry their word,
cut out of the shape so it stays readable under a tint. Drawables that are only a view's background
are XML shapes of their colour. Run again after adding a name: python3 tools/placeholders.py
"""
import colorsys, hashlib, os, re, subprocess, sys

RES = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', 'src', 'main', 'res', 'drawable')
FONT = '/usr/share/fonts/opentype/urw-base35/NimbusSansNarrow-Bold.otf'
GREEN, GREY, WHITE, RED = '#2EC47A', '#8A8F98', '#E6E8EB', '#F44336'

# Image-only buttons: name -> (word, width, height, colour or None for the name's own colour).
WORDS = {
    'icon_tabbar_result_gn': ('Result', 80, 36, GREEN), 'icon_tab_bar_result_gy': ('Result', 80, 36, GREY),
    'icon_tab_bar_course_gn': ('Course', 80, 36, GREEN), 'icon_tabbar_course_gy': ('Course', 80, 36, GREY),
    'icon_tab_bar_profile_gn': ('Profile', 80, 36, GREEN), 'icon_tabbar_profile_gy': ('Profile', 80, 36, GREY),
    'icon_tab_bar_settings_gn': ('Settings', 80, 36, GREEN), 'icon_tabbar_settings_gy': ('Settings', 80, 36, GREY),
    'icon_back': ('Back', 24, 24, WHITE), 'icon_cancel': ('Exit', 24, 24, WHITE), 'icon_cancel_gy': ('Clr', 24, 24, GREY),
    'icon_delete': ('Del', 24, 24, None), 'icon_select_all': ('All', 24, 24, None), 'icon_more': ('More', 24, 24, None),
    'icon_calendar': ('Cal', 24, 24, None), 'icon_my_fav': ('Fav', 24, 24, None), 'icon_sortby': ('Sort', 24, 24, None),
    'icon_notifications_no_dot': ('News', 24, 24, WHITE), 'icon_notifications': ('News', 24, 24, '#FFC83D'),
    'icon_route_uploading': ('Save', 24, 24, None), 'icon_send_to_device': ('Send', 24, 24, None),
    'icon_gr_send_message': ('Send', 32, 32, GREEN), 'icon_gr_send_message_disabled': ('Send', 32, 32, GREY),
    'icon_canned_message_white': ('Quick', 32, 32, WHITE), 'icon_keyboard_white': ('Keys', 32, 32, WHITE),
    'icon_visible': ('Show', 24, 24, GREEN), 'icon_invisible': ('Hide', 24, 24, GREY),
    'btn_audio_play': ('Play', 40, 40, WHITE), 'profile_placeholder_setting_2x': ('Photo', 64, 64, WHITE),
    'button_route_type_road_gn': ('Road', 40, 40, GREEN), 'button_route_type_mtb_gn': ('MTB', 40, 40, GREEN),
    'button_route_type_moto_gn': ('Moto', 40, 40, GREEN), 'button_route_type_car_gn': ('Car', 40, 40, GREEN),
}
# The route-point type buttons: the code shows *_gy_2 (emergency: *_gy) when chosen, *_gy (emergency: *_gn) when not.
for kind, word in [('peak', 'Peak'), ('general', 'Pin'), ('food', 'Food'), ('check_point', 'Chk'),
                   ('meeting_point', 'Meet'), ('drink', 'Drink')]:
    WORDS['button_point_%s_gy' % kind] = (word, 40, 40, GREY)
    WORDS['button_point_%s_gy_2' % kind] = (word, 40, 40, GREEN)
WORDS['button_point_emergencty_gn'] = ('SOS', 40, 40, GREY)
WORDS['button_point_emergencty_gy'] = ('SOS', 40, 40, GREEN)

# Group ride member colours: colour id n's ring and its head circle share a colour (GroupRideUtil).
MEMBER = {1: ('color8', '#E91E63'), 2: ('light_blue', '#4FC3F7'), 3: ('orange', '#FF9800'), 4: ('blue', '#2196F3'),
          5: ('color5', '#9C27B0'), 6: ('color6', '#009688'), 7: ('color7', '#CDDC39'), 8: ('deep_blue', '#3F51B5')}
# Backgrounds only: name -> (shape, fill, corner radius dp, stroke "width colour" or None, size dp or None).
SHAPES = {
    'blank_background': ('rectangle', '#00000000', 0, None, None),
    'circle_gray_background': ('oval', '#4A505A', 0, None, None),
    'circle_green_background_white_border_1dp': ('oval', GREEN, 0, '1 #FFFFFF', None),
    'circle_coloridgray_border_3dp': ('oval', '#00000000', 0, '3 #9E9E9E', 40),
    'progress_gray': ('rectangle', '#3A3F47', 2, None, None), 'progress_green': ('rectangle', GREEN, 2, None, None),
    'round_corner_dark_gray_10dp': ('rectangle', '#2B2F36', 10, None, None),
    'round_corner_dark_gray_10dp_red_line': ('rectangle', '#2B2F36', 10, '1 ' + RED, None),
    'round_corner_gray': ('rectangle', '#4A505A', 12, None, None), 'round_corner_gray_3dp': ('rectangle', '#4A505A', 3, None, None),
    'round_corner_gray_8dp': ('rectangle', '#B0B6BE', 8, None, None), 'round_corner_green': ('rectangle', GREEN, 12, None, None),
    'round_corner_green_5dp': ('rectangle', GREEN, 5, None, None), 'round_corner_green_8dp': ('rectangle', GREEN, 8, None, None),
    'round_corner_green_15dp': ('rectangle', GREEN, 15, None, None), 'round_corner_green_100dp': ('rectangle', GREEN, 100, None, None),
    'round_corner_green_border_5dp': ('rectangle', '#00000000', 5, '3 ' + GREEN, None),
    'round_corner_green_border_100dp': ('rectangle', '#00000000', 100, '1 ' + GREEN, None),
    'round_corner_light_gray': ('rectangle', '#6B717B', 12, None, None), 'round_corner_light_gray_5dp': ('rectangle', '#6B717B', 5, None, None),
    'round_corner_orange_8dp': ('rectangle', '#FF9800', 8, None, None), 'round_corner_popup': ('rectangle', '#3A3F47', 8, None, None),
    'round_corner_transparent_5dp': ('rectangle', '#00000000', 5, None, None),
    'tab_green': ('rectangle', GREEN, 0, None, None), 'toggle_background': ('rectangle', '#00000000', 12, None, None),
}
for n, (name, colour) in MEMBER.items():
    SHAPES['circle_%s_background_white_border_1dp' % name] = ('oval', colour, 0, '1 #FFFFFF', None)
    SHAPES['circle_colorid%d_border_3dp' % n] = ('oval', '#00000000', 0, '3 ' + colour, 40)
# Backgrounds with a state: name -> (state, colour in it, colour otherwise).
SELECTORS = {'selector_li_dark': ('pressed', '#3A3F47', '#00000000'),
             'setting_data_page_button_bg': ('selected', '#1E3A2C', '#3A3F47')}

# Device frames (SettingGridData.resourceFrameName -> getFrameRect's left, top, right, bottom). The data
# page lays the grid from (left, top) with right and bottom as its width and height, in the frame's pixels.
FRAMES = {'aero60': (94, 154, 271, 374), 'neostrack': (86, 128, 286, 421), 'rider10': (88, 166, 281, 346),
          'rider11': (91, 155, 278, 346), 'rider15': (89, 164, 279, 348), 'rider15neo': (89, 174, 278, 347),
          'rider100': (97, 167, 262, 342), 'rider310': (96, 167, 265, 346), 'rider320': (89, 147, 282, 384),
          'rider330': (95, 169, 267, 341), 'rider405': (94, 154, 271, 375), 'rider410': (93, 154, 272, 373),
          'rider415': (86, 144, 284, 386), 'rider420': (86, 144, 284, 387), 'rider450': (94, 153, 270, 376),
          'rider530': (84, 114, 294, 432), 'rider650': (87, 152, 282, 378), 'rider750': (91, 121, 276, 459),
          'rider860': (101, 114, 265, 438), 'rone': (88, 165, 279, 349), 'riders800': (92, 121, 273, 451),
          'rider750se': (96, 127, 265, 440)}


def own_colour(name, light=0.58):
    h = int(hashlib.md5(name.encode()).hexdigest()[:6], 16) % 360
    r, g, b = colorsys.hls_to_rgb(h / 360, light, 0.6)
    return '#%02X%02X%02X' % (round(r * 255), round(g * 255), round(b * 255))


def state_colour(name):
    if re.search(r'_(gn|gr)(_\d+)?$|_gn_|_green$', name): return GREEN
    if re.search(r'_(gy|off|disabled)(_\d+)?$|_gray$', name): return GREY
    if re.search(r'_wt(_\d+)?$|_white$', name): return WHITE
    return None


def png(name, w, h, draw, word=None, colour=None):
    args = ['/usr/bin/convert', '-size', '%dx%d' % (w, h), 'xc:none', '-fill', colour] + draw
    if word:
        cap = 18 if h >= 36 else 13
        args += ['(', '+size', '-background', 'none', '-fill', 'black', '-font', FONT, '-pointsize', str(cap), 'label:' + word,
                 '-trim', '+repage', '-resize', '%dx%d>' % (w - 2, h - 6), ')',
                 '-gravity', 'center', '-compose', 'DstOut', '-composite']
    subprocess.run(args + ['-strip', '-define', 'png:compression-level=9', 'PNG32:' + os.path.join(RES, name + '.png')], check=True)


def shape_png(name, w, h, colour, kind='rect', word=None):
    r = min(w, h) // 5
    draw = {'rect': ['-draw', 'roundrectangle 0,0 %d,%d %d,%d' % (w - 1, h - 1, r, r)],
            'oval': ['-draw', 'ellipse %g,%g %g,%g 0,360' % ((w - 1) / 2, (h - 1) / 2, w / 2 - 0.5, h / 2 - 0.5)],
            'right': ['-draw', 'polygon %d,%d %d,%d %d,%d' % (w // 4, 1, w * 3 // 4, h // 2, w // 4, h - 2)],
            'left': ['-draw', 'polygon %d,%d %d,%d %d,%d' % (w * 3 // 4, 1, w // 4, h // 2, w * 3 // 4, h - 2)],
            'down': ['-draw', 'polygon %d,%d %d,%d %d,%d' % (1, h // 4, w // 2, h * 3 // 4, w - 2, h // 4)],
            'up': ['-draw', 'polygon %d,%d %d,%d %d,%d' % (1, h * 3 // 4, w // 2, h // 4, w - 2, h * 3 // 4)],
            'hollow': ['-fill', 'none', '-stroke', colour, '-strokewidth', '3', '-draw', 'rectangle 2,2 %d,%d' % (w - 3, h - 3)]}[kind]
    png(name, w, h, draw, word, colour)


def level_png(name, w, h, share, colour):
    """A bar filled to share of its height (signal strength, battery level)."""
    png(name, w, h, ['-draw', 'rectangle 0,%d %d,%d' % (round(h * (1 - share)), w - 1, h - 1)], colour=colour)


def xml(name, body):
    with open(os.path.join(RES, name + '.xml'), 'w') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n' + body)


def shape_xml(shape, fill, radius, stroke, size, indent=''):
    ns = '' if indent else ' xmlns:android="http://schemas.android.com/apk/res/android"'
    lines = ['<shape%s android:shape="%s">' % (ns, shape), '    <solid android:color="%s" />' % fill]
    if radius: lines.append('    <corners android:radius="%ddp" />' % radius)
    if stroke: lines.append('    <stroke android:width="%sdp" android:color="%s" />' % tuple(stroke.split()))
    if size: lines.append('    <size android:width="%ddp" android:height="%ddp" />' % (size, size))
    return ''.join(indent + l + '\n' for l in lines + ['</shape>'])


def image(name):
    """Size, shape and colour of an icon or picture, from what its name says of its use."""
    state = state_colour(name)
    m = re.match(r'vertical_battery_(\w+)$', name)
    if m:
        share, colour = {'100': (1, GREEN), '80': (.8, GREEN), '50': (.5, '#FFC83D'), 'low': (.2, '#FF9800'),
                         'empty': (.05, RED), 'charging': (1, '#4FC3F7')}[m.group(1)]
        return level_png(name, 12, 24, share, colour)
    m = re.match(r'icon_signal_strength_l_(\d)_wt$', name)
    if m:
        return level_png(name, 20, 20, int(m.group(1)) / 3, WHITE)
    for word, kind in [('downward', 'down'), ('upward', 'up'), ('leftward', 'left'), ('rightward', 'right'), ('icon_next', 'right')]:
        if word in name:
            return shape_png(name, 20, 20, state or WHITE, kind)
    if name.startswith('trafic_'):
        kind = 'left' if '_left' in name else 'right' if '_right' in name else 'up' if 'straight' in name else 'rect'
        return shape_png(name, 40, 40, own_colour(name), kind)
    if name in ('icon_on_map_start_point', 'icon_start_point'): return shape_png(name, 28, 28, GREEN, 'oval')
    if name in ('icon_on_map_end_point', 'icon_end_point'): return shape_png(name, 28, 28, RED, 'oval')
    if name in ('icon_selected', 'icon_to_select'): return shape_png(name, 24, 24, GREEN if name == 'icon_selected' else GREY, 'oval')
    if name in ('icon_gr_group_owner', 'icon_gr_group_owner_abnormal'):
        return shape_png(name, 16, 16, RED if 'abnormal' in name else '#FFC83D', 'oval')
    if name in ('circle_blue', 'circle_green'): return shape_png(name, 8, 8, '#2196F3' if 'blue' in name else GREEN, 'oval')
    if name == 'photo_crop_frame': return shape_png(name, 300, 300, WHITE, 'hollow')
    if name == 'placeholder': return shape_png(name, 96, 96, '#4A505A')
    if name == 'stick_climb_sect_yellow': return shape_png(name, 8, 24, '#FFC107')
    if name.startswith(('on_map_icon_', 'icon_on_map_', 'marker_poi_')): return shape_png(name, 32, 32, own_colour(name), 'oval')
    if name.startswith('icon_sensor_'):
        return shape_png(name, 32, 32, GREY if name.endswith('_off') else own_colour(name), 'oval')
    if name.startswith(('img_app_start_guide_', 'img_device_start_guide')): return shape_png(name, 240, 320, own_colour(name, .35))
    if name.startswith(('bg_image_', 'img_nogpslog', 'img_indoor_activity')): return shape_png(name, 320, 160, own_colour(name, .3))
    if name.startswith('img_style_'): return shape_png(name, 100, 100, own_colour(name, .4))
    if name.startswith(('img_pp_', 'img_pco_')): return shape_png(name, 100, 100, own_colour(name, .45), 'oval')
    if name.startswith('meter_button_'): return shape_png(name, 48, 48, own_colour(name))
    size = int(name.rsplit('_', 1)[1]) if re.search(r'_(20|28|30)$', name) else 30 if name.startswith('icon_3_rd_party') else 24
    return shape_png(name, size, size, state or own_colour(name))


def main():
    names = {f.rsplit('.', 1)[0] for f in os.listdir(RES) if f.endswith(('.png', '.xml'))} | set(sys.argv[1:])
    names |= {model + '_frame' for model in FRAMES}
    for name in sorted(names):
        for ext in ('.png', '.xml'):
            if os.path.exists(os.path.join(RES, name + ext)): os.remove(os.path.join(RES, name + ext))
        model = name[:-len('_frame')] if name.endswith('_frame') else None
        if model in FRAMES:
            left, top, width, height = FRAMES[model]
            shape_png(name, 2 * left + width, top + height + top * 3 // 5, '#4A505A')
        elif name in WORDS:
            word, w, h, colour = WORDS[name]
            shape_png(name, w, h, colour or own_colour(name, .68), 'rect', word)
        elif name in SHAPES:
            xml(name, shape_xml(*SHAPES[name]))
        elif name in SELECTORS:
            state, on, off = SELECTORS[name]
            xml(name, '<selector xmlns:android="http://schemas.android.com/apk/res/android">\n'
                '    <item android:state_%s="true">\n%s    </item>\n    <item>\n%s    </item>\n</selector>\n'
                % (state, shape_xml('rectangle', on, 4, None, None, '        '), shape_xml('rectangle', off, 4, None, None, '        ')))
        elif name == 'top_round_corner_dark':
            xml(name, '<shape xmlns:android="http://schemas.android.com/apk/res/android" android:shape="rectangle">\n'
                '    <solid android:color="#22262C" />\n'
                '    <corners android:topLeftRadius="16dp" android:topRightRadius="16dp" />\n</shape>\n')
        else:
            image(name)


if __name__ == '__main__':
    main()
